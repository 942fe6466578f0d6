package com.galrotor.treerecyclerview.item;

/**
 * Item group whose children can be selected; SelectFlag sets single or multiple choice.
 */
public class TreeSelectItemGroup {

    /**
     * This sets whether a group keeps one selected child or several.
     */
    public enum SelectFlag {
        SINGLE_CHOICE, MULTIPLE_CHOICE //单选，多选
    }
}
