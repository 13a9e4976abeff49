/*
 * Chainable builder for a data record; every setter returns the builder, and build ends the chain.
 */
package org.calderel.teleri.core.datarecord

interface IDataRecordBuilder {
    /**
     * 设置Type
     */
    fun type(v: String): IDataRecordBuilder

    /**
     * 设置TypeB
     */
    fun typeB(v: String): IDataRecordBuilder

    /**
     * 描述
     */
    fun text(v: String): IDataRecordBuilder

    /**
     * 键值
     */
    fun value(k: String, v: String): IDataRecordBuilder

    /**
     * Yields the collected record as a string-to-string map.
     */
    fun build(): Map<String, String>
}
