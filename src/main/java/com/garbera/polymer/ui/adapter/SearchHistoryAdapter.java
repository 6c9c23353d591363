/*
 * Lists past search keywords followed by one trailing clear-all row, and reports taps to a
 * HistoryListener. Tapping a name asks for a search on it, tapping its icon asks to delete that
 * entry, and tapping the trailing row asks to clear all. getItemCount and getItemViewType together
 * decide whether the extra row exists, and onBindViewHolder tells the two row kinds apart by
 * holder class. With no listener set, taps do nothing.
 */
package com.garbera.polymer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.polymer.R;
import com.garbera.polymer.common.listener.HistoryListener;
import com.garbera.polymer.model.bean.KeyWordHistory;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    ArrayList<KeyWordHistory> keywords;
    Context context;
    public final int historyType = 0;
    public final int deleteType = 1;

    public SearchHistoryAdapter(Context context, ArrayList<KeyWordHistory> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than historyType gets the clear-all row.
        return viewType == historyType ? new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false)) : new DeleteViewHolder(LayoutInflater.from(context).inflate(R.layout.item_delete, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the branch. getItemViewType gives history holders only positions
        // below keywords.size(), so keywords.get stays in range.
        if(holder instanceof HistoryViewHolder) {
            final KeyWordHistory keyword = keywords.get(position);
            ((HistoryViewHolder) holder).nameView.setText(keyword.getName());
            ((HistoryViewHolder) holder).nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after binding still
                    // receives the click.
                    if (listener != null) {
                        listener.onKeywordClick(keyword.getName());
                    }
                }
            });

            ((HistoryViewHolder) holder).deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteHistory(keyword);
                    }
                }
            });
        }
        else {
            ((DeleteViewHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClearHistory();
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With three keywords, positions 0 to 2 are history rows and position 3 is the clear row.
        // The size check guards the empty case, where position 0 would otherwise equal the size.
        return keywords.size() > 0 && position == keywords.size() ? deleteType : historyType;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the clear row; otherwise there is one extra
        // row, so 3 keywords give 4 items.
        return keywords.size() == 0 ? 0 : keywords.size() + 1;
    }

    private HistoryListener listener;

    public void setListener(HistoryListener listener) {
        this.listener = listener;
    }


    class DeleteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout deleteButton;

        public DeleteViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.ll_delete_history);
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView deleteIcon;
        LinearLayout nameLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            nameLayout = itemView.findViewById(R.id.ll_history_name);
            deleteIcon = itemView.findViewById(R.id.iv_history_delete);
        }
    }

}
