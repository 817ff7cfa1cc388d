package com.selrero.groupbuy.ui.controls;

/**
 * Enum for PasswordType
 */
public enum
        PasswordType {
    /**
     * Declaration order sets the ordinals, so reordering changes ordinal().
     */
    NUMBER,
    TEXT,
    TEXTVISIBLE,
    TEXTWEB
}
