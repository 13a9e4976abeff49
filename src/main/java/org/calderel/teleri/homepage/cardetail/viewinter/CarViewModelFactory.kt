/*
 * Builds CarViewModel around a given repository for ViewModelProvider.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CarViewModelFactory(
    private val repo : CarRepository
): ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
       // modelClass is ignored, so the cast holds only when CarViewModel is the class requested.
       return CarViewModel(repo) as T
    }
}
