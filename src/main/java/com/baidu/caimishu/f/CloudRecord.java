/*
 * Abstract extension of CloudBase that obliges subclasses to supply an id, a readable and settable
 * sort order, and a creation-time setter.
 */
package com.baidu.caimishu.f;

import com.baidu.caimishu.bo.CloudBase;

import java.util.Date;

public abstract class CloudRecord extends CloudBase {
    @Override
    public abstract Long getId();

    public abstract void setCreateTime(Date createTime);

    public abstract void setSortOrder(Integer sortOrder);

    public abstract Integer getSortOrder();
}
