/*
 * Final, member-free type whose instances convey nothing but their class.
 */
package com.selrero.groupbuy.model.event;

public final class TuanGouRefreshEvent {
}
