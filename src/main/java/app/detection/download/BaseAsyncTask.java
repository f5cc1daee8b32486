/*
 * Generic AsyncTask base that adds no behaviour; subclasses supply all work.
 */
package app.detection.download;

import android.os.AsyncTask;

public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
}
