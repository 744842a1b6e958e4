/*
 * Immutable path segment holding an elliptical arc's two radii, a rotation theta, two arc-choice
 * flags and start coordinates. Each of equals, hashCode and toString reads all seven fields in the
 * same order, so any field added later must be added to all three.
 */
package unnamed;

// Path segment describing an elliptical arc.
public final class ArcToNode extends PathNode {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcToNode(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        // The constant 3 is handed to PathNode unchanged, and every ArcToNode passes that same
        // value.
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArcToNode)) {
            return false;
        } else {
            ArcToNode node = (ArcToNode)other;
            // Float.compare compares bit patterns, not ==, so NaN equals NaN here while 0.0f and
            // -0.0f differ, matching Float.hashCode.
            if (Float.compare(this.horizontalEllipseRadius, node.horizontalEllipseRadius) != 0) {
                return false;
            } else if (Float.compare(this.verticalEllipseRadius, node.verticalEllipseRadius) != 0) {
                return false;
            } else if (Float.compare(this.theta, node.theta) != 0) {
                return false;
            } else if (this.isMoreThanHalf != node.isMoreThanHalf) {
                return false;
            } else if (this.isPositiveArc != node.isPositiveArc) {
                return false;
            } else if (Float.compare(this.arcStartX, node.arcStartX) != 0) {
                return false;
            } else {
                return Float.compare(this.arcStartY, node.arcStartY) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The running hash starts from the first radius times 31, and each helper call folds in
        // the next field with multiplier 31.
        int hash = Float.hashCode(this.horizontalEllipseRadius) * 31;
        hash = CommonHelpers.hashFloat(this.verticalEllipseRadius, hash, 31);
        hash = CommonHelpers.hashFloat(this.theta, hash, 31);
        hash = CommonHelpers.hashBoolean(hash, 31, this.isMoreThanHalf);
        hash = CommonHelpers.hashBoolean(hash, 31, this.isPositiveArc);
        hash = CommonHelpers.hashFloat(this.arcStartX, hash, 31);
        // The last field's hash is added without a further multiplication by 31.
        return Float.hashCode(this.arcStartY) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ArcTo(horizontalEllipseRadius=");
        builder.append(this.horizontalEllipseRadius);
        builder.append(", verticalEllipseRadius=");
        builder.append(this.verticalEllipseRadius);
        builder.append(", theta=");
        builder.append(this.theta);
        builder.append(", isMoreThanHalf=");
        builder.append(this.isMoreThanHalf);
        builder.append(", isPositiveArc=");
        builder.append(this.isPositiveArc);
        builder.append(", arcStartX=");
        builder.append(this.arcStartX);
        builder.append(", arcStartY=");
        // The final field and the closing parenthesis are written by the helper, which returns the
        // finished string.
        return TextHelpers.appendFloatAndClose(builder, this.arcStartY, ')');
    }
}
