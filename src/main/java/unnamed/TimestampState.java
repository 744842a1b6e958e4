/*
 * NodeBase subclass adding one mutable long timestamp, which is zero until assigned.
 */
package unnamed;

public final class TimestampState extends NodeBase {

    public long timestamp;
}
