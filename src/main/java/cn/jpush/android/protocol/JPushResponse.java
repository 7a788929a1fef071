/*
 * Mutable holder for one reply: a command code, an rid, a requestId and a ByteBuffer payload. The
 * values are exposed both as public fields and through plain getters and setters that add no
 * checks or copying.
 */
package cn.jpush.android.protocol;

import java.nio.ByteBuffer;

public class JPushResponse {
	public int cmd;
	public long rid;
	public ByteBuffer body;
	public long requestId;
	
	/**
	 * The argument order is cmd, rid, requestId, body, which differs from the order the fields are
	 * declared in.
	 */
	public JPushResponse(int cmd, long rid, long requestId, ByteBuffer body){
		this.cmd = cmd;
		this.rid = rid;
		this.body = body;
		this.requestId = requestId;
	}
	
	protected void reset(){
		
	}
	
	 public void setCmd(int cmd)
	  {
	    this.cmd = cmd;
	  }

	  public void setRid(long rid)
	  {
	    this.rid = rid;
	  }

	  public void setBody(ByteBuffer body)
	  {
	    this.body = body;
	  }

	  public void setRequestId(long requestId)
	  {
	    this.requestId = requestId;
	  }

	  public int getCmd()
	  {
	    return this.cmd;
	  }

	  public long getRid()
	  {
	    return this.rid;
	  }

	  public ByteBuffer getBody()
	  {
	    return this.body;
	  }

	  public long getRequestId()
	  {
	    return this.requestId;
	  }

	  /**
	   * Prints only the three numeric fields; the body buffer is left out.
	   */
	  @Override
	  public String toString()
	  {
	    return "JPushResponse{cmd=" + this.cmd + ", rid=" + this.rid + ", rquestId=" + this.requestId + "}";
	  }
	
}
