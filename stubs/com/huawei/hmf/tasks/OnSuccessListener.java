// Stand-in for Huawei HMS (the phone's own services, not served by any registry): called with a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
