/*
 * Callback receiving a single count, the number of members loaded.
 */
package listener;

/**
 * Receives the number of members that a member list loaded.
 */
public interface OnSumListener {

    void onSum(int groupSum);
}
