/*
 * Data holder for a queried push action with its custom content, id and state; toString prints all
 * three fields.
 */
package org.calderel.teleri.msg;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 查询推送行为的bean类
 */
@NotProguard
public class QueryActionBean {

    public String custom_content;

    public int id;

    public int state;

    @Override
    public String toString() {
        return "QueryActionBean{" +
                "custom_content='" + custom_content + '\'' +
                ", id=" + id +
                ", state=" + state +
                '}';
    }
}
