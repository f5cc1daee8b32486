package app.callbacks;

import app.AppContextHolder;
import app.Failure;

public interface ResultCallback extends ExceptionListener {
	void onSuccess(AppContextHolder result);

	void onFailure(Failure result);
}
