/*
 * Click handler that closes the banner by passing the enclosing closure's ad parameters to that
 * closure's agent.
 */
package com.norneVio.ADAgents;

import android.view.View;

class MiNativeAgentClosure3x2 implements View.OnClickListener {

    private final MiNativeAgentClosure3 outer;

    MiNativeAgentClosure3x2(MiNativeAgentClosure3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.agent.closeBanner(outer.adParam);
    }
}
