package com.gardavio.android.encyclopedia.login;

import lombok.Data;

/**
 * Body of the appeal request, which nothing sends yet.
 */
@Data
class Appeal {
    public String phone;
    public String content;
}
