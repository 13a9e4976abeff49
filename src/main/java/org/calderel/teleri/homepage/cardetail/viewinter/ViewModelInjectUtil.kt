/*
 * Builds a CarRepository from remote and local sources and gets the activity's CarViewModel with
 * it.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import androidx.fragment.app.FragmentActivity

object ViewModelInjectUtil {
    @JvmStatic
    fun getCarViewModel(activity: FragmentActivity): CarViewModel {
        // Built on each call, but not used when the activity already holds a model.
        val repository = CarRepository(CarRemoteDataSource(), CarLocalDataSource())
        return CarViewModel.instance(activity, repository)
    }

}
