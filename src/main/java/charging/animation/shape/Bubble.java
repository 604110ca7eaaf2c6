package charging.animation.shape;

/**
 * Mutable state for one particle. It has no equals or hashCode, so as a map key it matches by
 * identity.
 */
public class Bubble {
    public float maxRadius;
    public float minRadius;
    public float speedX;
    public float speedY;
    public int count;
    public float angle;
    public float alpha;
    public boolean active;
}
