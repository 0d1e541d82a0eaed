package com.gardavio.android.encyclopedia.pay;

import lombok.Data;

/**
 * An order created for one course or library; amounts may be null.
 */
@Data
public class Order {
    public String id;
    public String orderNo;
    public String orderTitle;
    public String orderDesc;
    public Double amount;
    public Double reduce;
    public Double payAmount;
}
