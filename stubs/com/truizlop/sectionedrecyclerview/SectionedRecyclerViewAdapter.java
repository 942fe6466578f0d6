// Stand-in for truizlop's SectionedRecyclerView (com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter):
// a RecyclerView adapter whose rows are sections, each a header, its items and an optional footer.
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    // Per adapter position, worked out again on each getItemCount: its section, its position in the section, and whether it is a header or footer.
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];

    private void setupPositions() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            sectionForPosition[index] = s;
            isHeader[index++] = true;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionForPosition[index] = s;
                positionWithinSection[index++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionForPosition[index] = s;
                isFooter[index++] = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        setupPositions();
        return sectionForPosition.length;
    }

    @Override
    public int getItemViewType(int position) {
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            return getSectionHeaderViewType(section);
        }
        if (isFooter[position]) {
            return getSectionFooterViewType(section);
        }
        return getSectionItemViewType(section, positionWithinSection[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
