package com.selrero.groupbuy.model.event;

/**
 * Description: 删除文件事件
 */

public class DeleteFileEvent {
}
