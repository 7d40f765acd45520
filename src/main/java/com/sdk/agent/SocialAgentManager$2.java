/*
 * Runnable that looks up agentId in the SocialAgentManager singleton and, if an agent is found,
 * either attaches a callback or forwards the stored status.
 */
package com.sdk.agent;

import com.qgv.webbridge.WebBridgeListener;

public class SocialAgentManager$2 
	implements Runnable
{
	public final int agentId;

	public final int status;

	public SocialAgentManager$2(SocialAgentManager paramSocialAgentManager, int paramInt1, int paramInt2)
	{
		this.agentId = paramInt1;
		this.status = paramInt2;
	}

	@Override
	public void run()
	{
		WebBridgeListener localWebBridgeListener = SocialAgentManager.getInstance().getAgent(agentId);
		if (null != localWebBridgeListener)
		{
			// Zero takes the attach path. Any other value is passed to setStatus with a
			// SocialAgentManager$2$1_; for example, status 3 calls setStatus(callback, 3).
			if (this.status == 0)
				localWebBridgeListener.attachCallback(new SocialAgentManager$2$1(this));
			else
				localWebBridgeListener.setStatus(new SocialAgentManager$2$1_(this), status);
		}
	}
}
