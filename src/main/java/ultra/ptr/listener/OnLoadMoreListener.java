/*
 * Callback interface with one method, onLoadMore, for load-more requests.
 */
package ultra.ptr.listener;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
