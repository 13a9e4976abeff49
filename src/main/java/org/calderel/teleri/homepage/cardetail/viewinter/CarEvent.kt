/*
 * Process-wide set of RxJava PublishSubjects that act as Boolean event buses: a sender calls
 * onNext and every current subscriber gets the value. Nothing is replayed, so a subscriber only
 * sees events sent after it subscribes. The object's init loads the native library on first
 * access.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import com.j2c.enhance.SoLoad295726598

import io.reactivex.subjects.PublishSubject

/**
 * 车机侧报警的事件 PublishSubject
 */
object CarEvent {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarEvent::class.java)
    }

    //车机侧当前正在报警信息
    @JvmField
    var showCarDanger: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @JvmField
    val back2FirstPage: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @JvmField
    val refreshMapCache: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    //刷新车辆，地图位置
    @JvmField
    val refreshMap: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @JvmField
    val pullRefreshComplete: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    @JvmStatic
    fun getPullRefreshComplete(): PublishSubject<Boolean> = pullRefreshComplete

    fun getBack2FirstPage(): PublishSubject<Boolean> = back2FirstPage

    fun getRefreshMap(): PublishSubject<Boolean> = refreshMap

    fun getRefreshMapCache(): PublishSubject<Boolean> = refreshMapCache

    fun getShowCarDanger(): PublishSubject<Boolean> = showCarDanger
}
