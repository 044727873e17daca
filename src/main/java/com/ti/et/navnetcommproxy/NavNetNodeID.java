package com.ti.et.navnetcommproxy;

import com.ti.eps.navnet.NodeHandle;
import com.ti.et.education.commproxy.INodeID;

import java.util.Arrays;

/**
 * Represents a Node ID that is specific to Navnet
 */
public class NavNetNodeID implements INodeID {

	/**
	 * The BT address of this Node ID
	 */
	private byte[] id;
	
	/**
	 * The device code of this Node ID
	 */
	private byte deviceCode;

	/**
	 * The NodeHandle Object for this node ID.
	 */
	private NodeHandle handle;
	
	/**
	 * Creates a new NavNetNodeID based on a device code and BT address.
	 * @param deviceCode	Device code of this node ID
	 * @param ID		BT address of this node ID
	 */
	public NavNetNodeID(byte deviceCode, byte[] ID)
	{
		this.deviceCode = deviceCode;
		setID(ID);
	}

	/**
	 * Creates a new NavNetNodeID that has no brief information
	 * defined yet (internal use only)
	 */
	public NavNetNodeID()
	{
		
	}
	
	/**
	 * Creates a new NavNetNodeID based on a device code and BT address with
	 * the Navnet node handle.
	 * This constructor is essentially the same as the regular constructor,
	 * with the exception of providing an initialized Navnet node handle.
	 * @param deviceCode	Device code of this node ID
	 * @param ID		BT address of this node ID
	 * @param nodeHandle	Navnet node handle for this node.
	 */
	public NavNetNodeID(byte deviceCode, byte[] ID, NodeHandle nodeHandle)
	{
		this.handle = nodeHandle;
		this.deviceCode = deviceCode;
		setID(ID);
	}
	
	/**
	 * @return The BT address of this node ID
	 */
	public byte[]  getID()
	{
		byte [] newID = new byte[id.length];
		System.arraycopy(id, 0, newID, 0, id.length);
		return newID;
	}
	
	/**
	 * @return The device code of this node ID
	 */
	public byte getNodeTypeCode()
	{
		return deviceCode;
	}

	/**
	 * Sets the BT address of the Node ID
	 * @param ID	BT address
	 */
	private void setID(byte[] ID)
	{
		id = new byte[ID.length];
		System.arraycopy(ID, 0, id, 0, ID.length);
	}
	
	/**
	 * Combines the bytes of the raw ID, shifting the running hash by four bits
	 * before each byte is XORed in.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int hash = 0;
		for (byte b : id)
		{
			hash = (hash << 4) ^ b;
		}
		return hash;
	}
	
	/**
	 * Two nodes are equal if they have the same raw ID.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (! (obj instanceof NavNetNodeID))
			return false;
		return Arrays.equals(this.id, ((NavNetNodeID) obj).id);
	}

	/**
	 * Returns the id as a hex dump for easy/uniform display.
	 * Hex value are separated by spaces.
	 * @return The ID as a hex dump.
	 */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < id.length; i++)
        {
            if ((id[i] & 0x00FF) < 16)
                buffer.append("0");

            buffer.append(Integer.toHexString(id[i] & 0x00FF));
            if (i < (id.length - 1))
                buffer.append(" ");
        }
        return buffer.toString();
    }

    /**
     * Returns the id as a hex dump for easy/uniform display.
	 * Hex value are not separated by spaces; the first hex digit is dropped.
     * @return The ID as a hex dump.
     */
	public String getIDDisplayString() {
		StringBuffer buffer = new StringBuffer();
		for (byte b : id)
		{
			if ((0x00FF & b) < 16)
				buffer.append("0");
			buffer.append(Integer.toHexString(0x00FF & b));
		}
		return buffer.toString().substring(1).toUpperCase();
	}

	/**
	 * @return The Navnet node handle for this node.
	 */
	public Object getHandle() {
		if (this.handle != null) {
			NodeHandle updatedHandle = NavNetCommProxy.getInstance().getHandle(this);
			
			if (updatedHandle != null) {
				this.handle = updatedHandle;
			}
			
		}
		return this.handle;
	}

	/**
	 * Sets the underlying NodeHandle Object that represents the platform-level Node ID.
	 * @param nodeHandle NodeHandle to be associated to this NavNetNodeID. Must be of type NodeHandle
	 */
	public void setHandle(Object nodeHandle) {
		if (nodeHandle != null) {
			this.handle = (NodeHandle)nodeHandle;
		}
	}


}
