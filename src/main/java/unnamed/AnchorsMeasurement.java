package unnamed;

public final class AnchorsMeasurement {
    private final long packedSize;

    public AnchorsMeasurement(long packedSize) {
        this.packedSize = packedSize;
    }

    // Width in the upper 32 bits, height in the lower.
    public long packedSize() {
        return packedSize;
    }
}
