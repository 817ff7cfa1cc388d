/*
 * Holds the three item binders that a tree delegate hands out, and derives a child count from the
 * subclass's getChildren list. The parent and middle binders take parent nodes and the child
 * binder takes child nodes. Subclasses supply only getChildren.
 */
package com.zenrofen.base.adapter3;

import java.util.List;

/**
 * 可以标识层级的Adapter
 */
public abstract class AbstractTreeDelegate<TPNode, TCNode> implements TreeDelegate<TPNode, TCNode> {
    private ItemBinder<TPNode> parentBinder;
    /**
     * Also typed on the parent node, so middle rows are parent-type nodes; TreeAdapter passes null
     * here.
     */
    private ItemBinder<TPNode> middleBinder;
    private ItemBinder<TCNode> childBinder;

    /**
     * Stores the binders as given, with no null checks.
     */
    public AbstractTreeDelegate(ItemBinder<TPNode> parentBinder, ItemBinder<TPNode> middleBinder, ItemBinder<TCNode> childBinder) {
        this.parentBinder = parentBinder;
        this.middleBinder = middleBinder;
        this.childBinder = childBinder;
    }

    /**
     * Returns a raw ItemBinder, so callers lose the node type argument.
     */
    @Override
    public ItemBinder getParentBinder() {
        return parentBinder;
    }

    @Override
    public ItemBinder getMiddleBinder() {
        return middleBinder;
    }

    @Override
    public ItemBinder getChildBinder() {
        return childBinder;
    }

    /**
     * Counts through getChildren, so a null list from the subclass counts as 0 rather than
     * throwing; a list of three children gives 3.
     */
    @Override
    public int getChildCount(TPNode node) {
        List<TCNode> list = getChildren(node);
        return list == null ? 0 : list.size();
    }
}
