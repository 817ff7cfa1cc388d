/*
 * Text source that can be set, cleared and submitted, and that looks up strings by id.
 */
package com.selrero.groupbuy.model.viewModel.callback;

public interface StringSource {
    void setText(String text);

    void clear();

    void submit();

    String getStringById(int remindId);
}
