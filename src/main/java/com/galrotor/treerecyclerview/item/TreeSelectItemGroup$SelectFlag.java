package com.galrotor.treerecyclerview.item;

/**
 * This sets whether a group keeps one selected child or several.
 */
public enum TreeSelectItemGroup$SelectFlag {
    SINGLE_CHOICE, MULTIPLE_CHOICE //单选，多选
}
