/*
 * Drag-only ItemTouchHelper callback that leaves every decision to the adapter: rows the Movable
 * adapter allows may be dragged in all four directions, and each drop target is checked again
 * before the adapter reorders its data.
 */
package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a grid or list be dragged to a new place; the adapter says which rows may move
 * and does the move.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    public interface Movable {

        boolean canMove(int position);

        void onItemMove(int fromPosition, int toPosition);
    }

    /**
     * A movable row gets drag flags and no swipe flags; returning 0 means the row cannot be picked
     * up, which is also the case when the adapter is not Movable.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof Movable && ((Movable) adapter).canMove(viewHolder.getAdapterPosition())) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        Movable adapter = (Movable) recyclerView.getAdapter();
        // A target that may not move refuses the drop, so fixed rows stay in place; returning true
        // tells ItemTouchHelper the move happened.
        if (!adapter.canMove(target.getAdapterPosition())) {
            return false;
        }
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * With long-press drag off, a drag starts only when code calls ItemTouchHelper.startDrag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Never reached, since no swipe flags are ever granted.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
