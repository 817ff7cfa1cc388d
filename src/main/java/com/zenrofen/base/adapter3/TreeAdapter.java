/*
 * Two-level tree delegate that passes a null middle binder, so getMiddleBinder returns null.
 */
package com.zenrofen.base.adapter3;

/**
 * 简单的父子关系Adapter
 */
public abstract class TreeAdapter<TPNode, TCNode> extends AbstractTreeDelegate<TPNode, TCNode> {


    /**
     * Raw binder parameters are accepted without type checks.
     */
    public TreeAdapter(ItemBinder parentBinder, ItemBinder childBinder) {
        super(parentBinder, null, childBinder);
    }
}
