package app.callbacks;

import app.AppContextHolder;

public interface ExceptionResultListener {
	void onError(Exception e, AppContextHolder result);
}
