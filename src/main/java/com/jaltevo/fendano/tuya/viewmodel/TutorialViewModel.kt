/*
 * Pages through tutorials for a category or for a name search, and exposes the growing list, a
 * loading flag and the last error. Both loaders share currentPage, isLastPage, the loading flag
 * and the list. After the category or search text changes, the caller must pass isRefresh = true,
 * or the next call continues the old query's page count. Each call fetches one page, replaces the
 * list on page 1 or appends later pages, then advances currentPage.
 */
package com.jaltevo.fendano.tuya.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltevo.mvp.bean.BaseBean
import com.jaltevo.mvp.bean.PageBean
import com.jaltevo.fendano.tuya.bean.AppTutorial
import kotlinx.coroutines.launch
import app.stability.StabilityMarker
import app.network.SandServiceHolder
import util.NetworkUtil

class TutorialViewModel : ViewModel() {

    private val repository = StabilityMarker()
    private val _tutorials = MutableLiveData<List<AppTutorial>>()
    val tutorials: LiveData<List<AppTutorial>> = _tutorials
    /**
     * Next page to request, starting at 1; it advances only after a code 0 reply, so a rejected or
     * failed page is requested again on the next call.
     */
    private var currentPage = 1
    private var isLastPage = false
    private val _errorCode = MutableLiveData<Int>()
    val errorCode: LiveData<Int> = _errorCode

    private val _errorMsg = MutableLiveData<String>()
    val errorMsg: LiveData<String> = _errorMsg

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = _isLoading

    fun loadTutorial(category:String,pageSize : Int = 16, isRefresh:Boolean = false) {
        if (isRefresh){
            isLastPage = false
            currentPage = 1
        }
        // Skips the call once the end is reached or while a page is in flight; the flag is set on
        // the main thread before launching, so a repeated call cannot start a duplicate request.
        if (isLastPage || _isLoading.value == true) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val result =
                    NetworkUtil.request { SandServiceHolder.getSandService().searchTutorialsSuspend(currentPage, pageSize, category, null) } as BaseBean<*>
                if (result.code == 0) {
                    _errorCode.postValue(result.code)
                    _errorMsg.postValue("")
                    val tmpData = (result.result as PageBean<AppTutorial>?)?.records
                    // With pageSize 16, a page of 10 records marks the end; a full page of 16 does
                    // not, so one more request is made.
                    isLastPage = tmpData.isNullOrEmpty() || tmpData.size < pageSize
                    // Page 1 replaces the list; later pages post a new list with the page appended.
                    if (currentPage == 1) {
                        _tutorials.postValue(
                            tmpData ?: arrayListOf()
                        )
                    } else {
                        // Example: 16 tutorials are shown and page 2 returns 5, so 21 are posted,
                        // isLastPage becomes true and currentPage moves to 3.
                        val currentList = _tutorials.value.orEmpty().toMutableList()
                        currentList.addAll(tmpData ?: arrayListOf())
                        _tutorials.postValue(currentList)
                    }
                    currentPage++
                } else {
                    _errorCode.postValue(result.code)
                    _errorMsg.postValue(result.message)
                }
            } catch (e: Exception) {
                // request failures are ignored
            } finally {
                // Reset in finally so that success, an error code or an exception all let the next
                // call through.
                _isLoading.value = false
            }

        }
    }
    fun searchTutorial(name:String,pageSize : Int = 16, isRefresh:Boolean = false) {
        if (isRefresh){
            isLastPage = false
            currentPage = 1
        }
        if (isLastPage || _isLoading.value == true) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val result =
                    NetworkUtil.request { SandServiceHolder.getSandService().searchTutorialsSuspend(currentPage, pageSize, "-1", name) } as BaseBean<*>
                if (result.code == 0) {
                    _errorCode.postValue(result.code)
                    _errorMsg.postValue("")
                    val tmpData = (result.result as PageBean<AppTutorial>?)?.records
                    isLastPage = tmpData.isNullOrEmpty() || tmpData.size < pageSize
                    if (currentPage == 1) {
                        _tutorials.postValue(
                            tmpData ?: arrayListOf()
                        )
                    } else {
                        val currentList = _tutorials.value.orEmpty().toMutableList()
                        currentList.addAll(tmpData ?: arrayListOf())
                        _tutorials.postValue(currentList)
                    }
                    currentPage++
                } else {
                    _errorCode.postValue(result.code)
                    _errorMsg.postValue(result.message)
                }
            } catch (e: Exception) {
                // request failures are ignored
            } finally {
                _isLoading.value = false
            }

        }
    }
}
