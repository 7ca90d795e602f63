// Stand-in for Huawei HMS (the phone's own services, not served by any registry): called with a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
