package com.renrovo.tdmf.executors;

import com.renrovo.tdmf.Item;

public abstract class ItemExecutorBase {

    /**
     * @param context where the item is executed from
     */
    public boolean execute(Item item, String context) {
        return internalExecute(item, context);
    }

    protected abstract boolean internalExecute(Item item, String context);
}
