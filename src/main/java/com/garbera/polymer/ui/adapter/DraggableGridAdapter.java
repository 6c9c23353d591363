/*
 * Backs a drag-sortable grid of games taken from a GameSortList and implements the advrecyclerview
 * draggable adapter contract. Any item may start a drag and be dropped at any position. onMoveItem
 * applies each move to the data source either as a move or as a swap, depending on moveMode. In
 * edit mode each tile shows a delete icon: tapping it posts the game id on the RxBus, removes the
 * item and refreshes the grid.
 */
package com.garbera.polymer.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.garbera.polymer.R;
import com.garbera.polymer.bus.RxBus;
import com.garbera.polymer.bus.event.StringHolder;
import com.garbera.polymer.model.game.GameSortList;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class DraggableGridAdapter extends RecyclerView.Adapter<DraggableGridAdapter.MyViewHolder>
        implements DraggableItemAdapter<DraggableGridAdapter.MyViewHolder> {

    /**
     * 0 makes onMoveItem call moveItem on the data source; any other value makes it call
     * swapOrder.
     */
    private int moveMode = 0;
    /**
     * Read only in onBindViewHolder, and setEditMode sends no notification, so a change appears
     * only once items are rebound.
     */
    private boolean editMode;

    private GameSortList dataSource;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }


    public void setMoveMode(int mode) {
        moveMode = mode;
    }

    public DraggableGridAdapter(GameSortList dataset) {
        // setHasStableIds must be called before the adapter gets observers, so it is done in the
        // constructor. getItemId supplies each id from the item's getId, so ids must be unique
        // across the list.
        setHasStableIds(true);
        dataSource = dataset;
    }

    @Override
    public DraggableGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_list, parent, false);

        return new DraggableGridAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DraggableGridAdapter.MyViewHolder holder, final int position) {
        int dragState = holder.getDragStateFlags();
        holder.tv_game_name.setText(dataSource.getItem(position).getTitle());
        // Titles longer than five characters, for example six, use size 9; all others use 11.
        if (dataSource.getItem(position).getTitle().length()>5){
            holder.tv_game_name.setTextSize(9);
        } else {
            holder.tv_game_name.setTextSize(11);
        }
        if (editMode) {
            holder.iv_mygame_del.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mygame_del.setVisibility(View.GONE);
        }

        // Clicks within 500 ms of an accepted click are dropped, so a quick double tap removes one
        // item, not two.
        RxView.clicks(holder.iv_mygame_del)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The game id is posted before removeItem, while the item is still at this
                        // position. The cast requires the item to be a GameSortList.GameListItem.
                        RxBus.getInstance().post(new StringHolder(
                                ((GameSortList.GameListItem) dataSource.getItem(holder.getAdapterPosition())).getGameId()));
                        // getAdapterPosition is read again for each call, so removal and
                        // notification use the holder's current position rather than the one it
                        // was bound at.
                        dataSource.removeItem(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                        notifyDataSetChanged();
                        if (getItemCount() ==1){
                            holder.iv_mygame_del.setVisibility(View.GONE);
                        }
                    }
                });
        // background follows the drag state flags of the view holder
        if ((dragState & DraggableItemConstants.STATE_FLAG_IS_UPDATED) != 0) {
            // An active drag gets the drag background and an inactive one the normal background.
            // When the updated flag is clear, the holder keeps its current background.
            if ((dragState & DraggableItemConstants.STATE_FLAG_IS_ACTIVE) != 0 ){
                holder.ll_container_game_name.setBackgroundResource(R.drawable.bg_category_drag);
            } else {
                holder.ll_container_game_name.setBackgroundResource(R.drawable.bg_category_normal);
            }
        }

    }


    @Override
    public long getItemId(int position) {
        return dataSource.getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        return dataSource.getItemCount();
    }


    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d("DraggableGridAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        // Equal positions return early, so no data change or notification is sent.
        if (fromPosition == toPosition) {
            return;
        }

        // Mode 0 hands the data source a move and reports one moved item. Any other mode calls
        // swapOrder and redraws every item, because notifyDataSetChanged reports no specific
        // positions.
        if (moveMode == 0) {
            dataSource.moveItem(fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);

        } else {
            dataSource.swapOrder(fromPosition, toPosition);
            notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCheckCanStartDrag(MyViewHolder holder, int position, int x, int y) {
        // Every item may start a drag from any touch point.
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Any drop target is accepted.
        return true;
    }

    /**
     * Holder for one tile. It extends the library's draggable holder, so getDragStateFlags is
     * available in onBindViewHolder.
     */
    class MyViewHolder extends AbstractDraggableItemViewHolder {
        @BindView(R.id.tv_game_name)
        TextView tv_game_name;

        @BindView(R.id.iv_mygame_del)
        ImageView iv_mygame_del;

        @BindView(R.id.ll_container_game_name)
        LinearLayout ll_container_game_name;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
