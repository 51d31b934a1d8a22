// Stand-in for the account module's video reward bean: the type alone, as nothing calls a member of it.
package com.godaily.authentication.bean

class VideoRewardBean
