/*
 * Contract for a tree of parent nodes and their child lists, with one binder for each level.
 */
package com.zenrofen.base.adapter3;

import java.util.List;

/**
 * 可以标识层级的Adapter
 */
public interface TreeDelegate<TPNode, TCNode> {

    /**
     * 父目录Item绑定
     */
    ItemBinder<TPNode> getParentBinder();

    /**
     * 中间目录Item绑定
     */
    ItemBinder<TPNode> getMiddleBinder();

    /**
     * 子目录Item绑定
     */
    ItemBinder<TCNode> getChildBinder();

    /**
     * AbstractTreeDelegate derives this value from getChildren.
     */
    int getChildCount(TPNode node);

    /**
     * May return null; AbstractTreeDelegate counts that as zero children.
     */
    List<TCNode> getChildren(TPNode node);
}
