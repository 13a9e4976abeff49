/*
 * Collects analytics key-value pairs in insertion order. The interface methods type, typeB and
 * text write fixed content keys through the typeContent, typeBContent and textContent helpers, and
 * build returns the builder's own map.
 */
package org.calderel.teleri.analytics.datarecord

import java.util.LinkedHashMap

import org.calderel.teleri.core.datarecord.IDataRecordBuilder

class DataRecordBuilder: IDataRecordBuilder {
    private val map: MutableMap<String, String> = LinkedHashMap()

    override fun value(key: String, value: String): IDataRecordBuilder {
        // Empty keys are skipped silently, but empty values are stored; a repeated key replaces
        // the value and keeps its first position.
        if (key.isNotEmpty())
        {
            map.put(key, value)
        }
        return this
    }

    override fun type(_type_: String): IDataRecordBuilder {
        this.typeContent(_type_)
        return this
    }

    override fun typeB(_typeb_: String): IDataRecordBuilder {
        this.typeBContent(_typeb_)
        return this
    }

    override fun text(_text_: String): IDataRecordBuilder {
        this.textContent(_text_)
        return this
    }

    fun typeContent(value: String): DataRecordBuilder {
        map["contenttype"] = value
        return this
    }

    fun typeBContent(value: String): DataRecordBuilder {
        map["contenttypeb"] = value
        return this
    }

    fun textContent(value: String): DataRecordBuilder {
        map["contenttext"] = value
        return this
    }

    /**
     * Later calls on this builder still change the returned map, since it is the builder's own
     * field.
     */
    override fun build(): Map<String, String> {
        return map
    }
}
