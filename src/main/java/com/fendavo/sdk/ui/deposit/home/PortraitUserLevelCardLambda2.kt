package com.fendavo.sdk.ui.deposit.home
