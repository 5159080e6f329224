/*
 * Models one cart line: a product, a quantity, free-text fields and the chosen options.
 * getPurchaseSubTotal prices the line from the product and option prices and writes the result
 * into purchaseSubTotal, and ShoppingCart.getValue adds these line totals up.
 */
package com.evnelia.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderItem implements Serializable {
    private String orderItemId;
    private Product product;
    private int quantity;
    private String instructions;
    private String forWho;
    private List<OrderItemOption> orderItemOptions;
    /**
     * Has no setter; it holds only what the last getPurchaseSubTotal call computed and stays null
     * until that first call.
     */
    private BigDecimal purchaseSubTotal;

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getForWho() {
        return forWho;
    }

    public void setForWho(String forWho) {
        this.forWho = forWho;
    }

    public List<OrderItemOption> getOrderItemOptions() {
        return orderItemOptions;
    }

    public void setOrderItemOptions(List<OrderItemOption> orderItemOptions) {
        this.orderItemOptions = orderItemOptions;
    }

    /**
     * (product price + each chosen option's price) x quantity. The result is also kept in the
     * purchaseSubTotal field, which is what goes over the wire.
     */
    public BigDecimal getPurchaseSubTotal() {
        // A missing product or product price counts as zero, so the line then costs only its
        // options.
        BigDecimal unit = product != null && product.getPrice() != null ? product.getPrice() : BigDecimal.ZERO;
        if (orderItemOptions != null) {
            for (OrderItemOption orderItemOption : orderItemOptions) {
                Option option = orderItemOption.getOption();
                if (option != null && option.getPrice() != null) {
                    // A null option quantity counts as 1. Example: product 5.00, option 1.50 with
                    // no quantity and option 0.50 with quantity 2 give a unit of 7.50; with
                    // quantity 3 the result is 22.50.
                    int optionQuantity = orderItemOption.getQuantity() != null ? orderItemOption.getQuantity() : 1;
                    unit = unit.add(option.getPrice().multiply(BigDecimal.valueOf(optionQuantity)));
                }
            }
        }
        // A quantity of 0 makes the total zero whatever the prices.
        purchaseSubTotal = unit.multiply(BigDecimal.valueOf(quantity));
        return purchaseSubTotal;
    }
}
