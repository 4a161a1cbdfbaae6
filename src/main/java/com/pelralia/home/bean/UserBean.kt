package com.pelralia.home.bean

import com.pelralia.common.bean.User

/**
 * getUserInfo 与 getDetail 是同一接口 user/getDetail，返回的就是 User
 */
typealias UserBean = User
