package callback;

/**
 * 可由外部（如再次点击底部标签）触发刷新的页面
 */
public interface Refreshable {
    void refresh();
}
