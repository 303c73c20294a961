/*
 * Single-method callback through which an UpdateEvent is delivered to onUpdate.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate (UpdateEvent  aReview );
}
