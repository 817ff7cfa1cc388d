/*
 * Bundles an upload entity with a list of path strings, both held in public fields.
 */
package com.selrero.groupbuy.model.event;

import com.selrero.groupbuy.model.bean.UploadFielBean;

import java.util.List;

public class UploadRequest {

    public UploadFielBean.UploadEntity entity;
    public List<String> paths;

    public UploadRequest(UploadFielBean.UploadEntity entity, List<String> paths) {
        this.entity = entity;
        this.paths = paths;
    }
}
