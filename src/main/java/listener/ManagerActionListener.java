/*
 * Callback with one argument-free method per action cell, manage and invite.
 */
package listener;

/**
 * Clicks on the manage and invite cells of the member grid.
 */
public interface ManagerActionListener {

    void onManageClick();

    void onInviteClick();
}
