/*
 * Stand-in for Bmob's Android SDK (cn.bmob.v3), which no registry serves: the result of
 * BmobObject.save. See README.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {

    /**
     * Called by BmobObject.save with the new objectId, or with the error.
     */
    public abstract void done(T objectId, BmobException e);

    public abstract void done(T objectId, Object e);
}
