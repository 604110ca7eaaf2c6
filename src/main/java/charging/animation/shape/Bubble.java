/*
 * Holds the mutable position, motion, size, colour and merge state of one bubble.
 */
package charging.animation.shape;

public class Bubble {
    public float x;
    public float speed;
    public float radius;
    public float shrink;
    public int color;
    public float y;
    public float spawnSpeed;
    public boolean merging;
}
