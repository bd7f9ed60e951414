/*
 * Three lifecycle callbacks for a view: attach, refresh and detach.
 */
package unnamed;

public interface ViewCallbacks {
	void onAttach();

	void onRefresh();

	void onDetach();
}
