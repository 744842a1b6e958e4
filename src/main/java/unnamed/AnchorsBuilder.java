/*
 * Records float positions by arbitrary key in insertion order next to a fixed AnchorsMeasurement;
 * setting a key again replaces its position but keeps its first place.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AnchorsBuilder {
    public final Map<Object, Float> anchors = new LinkedHashMap<>();
    private final AnchorsMeasurement measurement;

    public AnchorsBuilder(AnchorsMeasurement measurement) {
        this.measurement = measurement;
    }

    public AnchorsMeasurement measurement() {
        return measurement;
    }

    public void setAnchor(Object key, float position) {
        anchors.put(key, position);
    }
}
