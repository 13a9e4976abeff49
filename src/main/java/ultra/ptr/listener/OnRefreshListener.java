/*
 * Callback interface with one method, onRefresh, for refresh requests.
 */
package ultra.ptr.listener;

public interface OnRefreshListener {
    void onRefresh();
}
