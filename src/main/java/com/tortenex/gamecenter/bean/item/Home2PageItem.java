/*
 * Describes one row of a multi-type list. Each constructor fixes an itemType code, a spanSize and
 * at most one payload, and getItemType hands that code to the adapter library through
 * MultiItemEntity so the matching layout is used. Fields outside the chosen constructor stay null,
 * false or 0, so callers must read the getter that fits the item type. Nothing changes itemType or
 * spanSize after construction; only showMore has a setter.
 */
package com.tortenex.gamecenter.bean.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.Home2Bean;

public class Home2PageItem implements MultiItemEntity {
    /**
     * Type codes run from 1 to 9 with no gaps or duplicates. Every code except ITEM_4_NEW is set
     * by a dedicated constructor. ITEM_4_NEW can come only through the (GameBean, int)
     * constructor, which accepts any value.
     */
    public static final int ITEM_TITLE_SXYG = 5;
    public static final int ITEM_FOOTER = 7;
    public static final int ITEM = 2;
    public static final int ITEM_4_NEW = 4;
    public static final int LABEL = 1;
    public static final int ITEM_GRID = 3;
    public static final int ITEM_GRID_2 = 6;
    public static final int ITEM_H5AD = 8;
    public static final int ITEM_H5LIST = 9;

    private boolean showDivider;

    /**
     * Spans measured against NORMAL_SPAN_SIZE of 20: four GRID_SPAN_SIZE items fill one normal
     * width (20 / 5), as do five GRID_SPAN_SIZE_3 items (20 / 4) or two GRID_SPAN_SIZE_2 items (20
     * / 10).
     */
    public static final int NORMAL_SPAN_SIZE = 20;
    public static final int GRID_SPAN_SIZE = 5;
    public static final int GRID_SPAN_SIZE_3 = 4;
    public static final int GRID_SPAN_SIZE_2 = 10;

    public boolean isShowDivider() {
        return showDivider;
    }

    public int getTag() {
        return tag;
    }

    /**
     * Only the label constructor stores a tag. Other items keep tag 0, which matches none of these
     * codes.
     */
    public static final int LABEL_TAG_NEW = 1;
    public static final int LABEL_TAG_ACTIVE = 3;
    public static final int LABEL_TAG_RECOMMEND = 2;
    public static final int LABEL_TAG_H5 = 4;

    private int spanSize;
    private int tag;

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    private boolean showMore;


    private int itemType;
    private GameBean gameBean;
    private String label;
    private GameBean newGameBean;
    private Home2Bean.SxygEntity sxygEntity;
    private Home2Bean.HdzqBean activeGame;

    public Home2Bean.HdzqBean getActiveGame() {
        return activeGame;
    }

    private Home2Bean.H5AdBean h5AdBean;

    public Home2PageItem(String label, int tag, boolean showMore) {
        this.itemType = LABEL;
        this.label = label;
        this.showMore = showMore;
        spanSize = NORMAL_SPAN_SIZE;
        this.tag = tag;
    }

    public String getLabel() {
        return label;
    }

    public GameBean getGameBean() {
        return gameBean;
    }

    /**
     * The overload is chosen by the second argument. A boolean lands here and fills gameBean,
     * while an int goes to the (GameBean, int) constructor, which fills newGameBean instead.
     */
    public Home2PageItem(GameBean gameBean, boolean showDivider) {
        this.itemType = ITEM;
        this.gameBean = gameBean;
        spanSize = NORMAL_SPAN_SIZE;
        this.showDivider = showDivider;
    }

    public Home2PageItem(Home2Bean.HdzqBean activeGame) {
        itemType = ITEM_GRID;
        this.activeGame = activeGame;
        spanSize = GRID_SPAN_SIZE;
    }

    /**
     * The type comes from the caller unchecked, and the game is stored in newGameBean, so
     * getGameBean returns null for these items. The span is full width whatever the type.
     */
    public Home2PageItem(GameBean newGameBean, int type) {
        this.itemType = type;
        this.newGameBean = newGameBean;
        spanSize = NORMAL_SPAN_SIZE;
    }

    public Home2PageItem() {
        this.itemType = ITEM_FOOTER;
        spanSize = NORMAL_SPAN_SIZE;
    }

    public Home2PageItem(String title) {
        this.itemType = ITEM_TITLE_SXYG;
        spanSize = NORMAL_SPAN_SIZE;
    }

    public Home2PageItem(Home2Bean.SxygEntity sxygEntity) {
        this.itemType = ITEM_GRID_2;
        this.sxygEntity = sxygEntity;
        this.spanSize = GRID_SPAN_SIZE_2;
    }

    public Home2PageItem(Home2Bean.H5AdBean h5AdBean) {
        this.itemType = ITEM_H5AD;
        this.h5AdBean = h5AdBean;
        this.spanSize = NORMAL_SPAN_SIZE;
    }

    public Home2PageItem(Home2Bean.H5ListBean h5ListBean) {
        this.itemType = ITEM_H5LIST;
        this.h5ListBean = h5ListBean;
        this.spanSize = GRID_SPAN_SIZE_3;
    }

    /**
     * Returns the code fixed at construction, which the adapter uses to pick the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public GameBean getNewGameBean() {
        return newGameBean;
    }

    public Home2Bean.SxygEntity getSxygEntity() {
        return sxygEntity;
    }

    public Home2Bean.H5AdBean getH5AdBean() {
        return h5AdBean;
    }

    private Home2Bean.H5ListBean h5ListBean;

    public Home2Bean.H5ListBean getH5ListBean() {
        return h5ListBean;
    }
}
