/*
 * Smoothness and colour fields that every shape builder inherits.
 */
package charging.animation.shape;

public abstract class ShapeBuilder<T extends ShapeBuilder> {

    public float lineSmoothness;
    public int color;

}
