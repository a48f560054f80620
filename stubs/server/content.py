"""Stand-in for the app's backend (stubs/server): the /app.php routes for articles, banners, the home
menu, learning resources (Data/Teach/MixData), videos and culture courses, teachers, collections,
works and portfolios, homework comments, live rooms, sign-in, tasks, points and wallet."""
import secrets
from urllib.parse import urlsplit

from api import reg, route, study_days, yes
from store import (ApiError, PK, adder, csv, day, deleter, detail, editor, lister, now, ok, setter, toggle)


def rel(x, v):
    """An image given back by the app (absolute or relative) as the stored relative path."""
    v = (v or '').strip()
    if v.startswith(('http://', 'https://')):
        u = urlsplit(v)
        return u.path + ('?' + u.query if u.query else '')
    return v


def newest(r):
    return r.get('pubtime') or r.get('create_time') or ''


def top_first(r):
    return (r.get('is_top') != 'Y', int(r.get('sort') or 0), ''.join(chr(0x10FFFF - ord(c)) for c in newest(r)))


def desc_ids(x, table, root, parent='parent_id'):
    """root and every category under it."""
    pk, out, todo = PK.get(table, 'id'), set(), [root]
    while todo:
        c = todo.pop()
        if c not in out:
            out.add(c)
            todo += [r[pk] for r in x.db.rows(table) if r.get(parent) == c]
    return out


def tree(x, table, name_col, root='0'):
    pk = PK.get(table, 'id')

    def node(r):
        return {pk: r[pk], name_col: r.get(name_col, ''), 'img': r.get('img', ''),
                'sublist': [node(c) for c in x.db.rows(table) if c.get('parent_id') == r[pk]]}
    return [node(r) for r in x.db.rows(table) if r.get('parent_id', '0') == root]


def bump(x, type_, word):
    """A search counts toward the hot keywords of its kind."""
    if not word:
        return
    h = x.db.one('hot_searches', type=type_, search=word)
    if h:
        h['num'] = str(int(h.get('num') or 0) + 1)
    else:
        x.db.insert('hot_searches', {'type': type_, 'search': word, 'num': '1'})


def ledger(x, u, point, action, action_zh):
    u['point'] = str(int(u.get('point') or 0) + point)
    t = now()
    x.db.insert('sign_records', {'user_id': u['uid'], 'sign_date': t[:10], 'sign_time': t[11:], 'create_time': t,
                                 'point': str(abs(point)), 'all_point': u['point'], 'action': action,
                                 'action_zh': action_zh, 'action_sign': '+' if point >= 0 else '-'})


# articles, banners, home menu -----------------------------------------------------------------
def article_view(x, r):
    return dict(r, id=r['article_id'], imglist=list(r.get('imglist') or []), href=x.url(r.get('href')))


reg('Article', 'getArticleList', lister('articles', filters=('province',), view=article_view, order=top_first,
                                        where=lambda x, r: r.get('is_show', 'Y') == 'Y' and (
                                            not x.s('cat_id') or r.get('cat_id') in desc_ids(x, 'article_cats', x.s('cat_id')))))
reg('Article', 'getArticleMsg', detail('articles', 'article_id', 'ArticleMsg', view=article_view, click=True))


@route('Article', 'getSubCatList')
def article_sub_cats(x):
    rows = [{'cat_id': r['cat_id'], 'cat_name': r.get('cat_name', ''), 'img': r.get('img', '')}
            for r in x.db.find('article_cats', parent_id=x.s('cat_id') or '0')]
    return ok({'sublist': rows, 'list': rows}, '获取成功')


@route('Article', 'version')
def version(x):
    v = x.db.config.get('version', {})
    return ok({'version': v.get('version', '1.0'), 'content': v.get('content', ''),
               'down_url': x.url(v.get('down_url', '')), 'down_android': x.url(v.get('down_android', '')),
               'pic_web_url': x.pic_web_url(), 'proxy_ip': x.db.config.get('proxy_ip', '')}, '获取成功')


reg('Banner', 'getBannerList', lister('banners', filters=('cat_id',), order=lambda r: int(r.get('sort') or 0)))
reg('StudioBanner', 'getBannerList', lister('studio_banners', where=lambda x, r: r.get('studio_id') == x.sid(),
                                            order=lambda r: int(r.get('sort') or 0)))
reg('StudioBanner', 'del', deleter('studio_banners', 'id'), obj=False)


@route('StudioBanner', 'add', obj=False)
def studio_banner_add(x):
    x.me()
    imgs = x.save_files('img')
    if not imgs:
        raise ApiError(1, '请选择图片')
    rows = x.db.find('studio_banners', studio_id=x.sid())
    x.db.insert('studio_banners', {'studio_id': x.sid(), 'img': imgs[0], 'href': '', 'cat_id': '',
                                   'sort': str(max([int(r.get('sort') or 0) for r in rows], default=0) + 1)})
    return ok(msg='上传成功')


@route('StudioAd', 'getStudioAd')
def studio_ad(x):
    ads = x.db.find('studio_ads', studio_id=x.sid())
    ad = next((a for a in ads if x.s('video_id') and a.get('video_id') == x.s('video_id')), None) \
        or next((a for a in ads if not a.get('video_id')), None)
    if not ad:
        raise ApiError(1, '暂无广告')
    return ok({'StudioAdMsg': dict(ad)}, '获取成功')


@route('StudioAd', 'edit', obj=False)
def studio_ad_edit(x):
    x.me()
    ad = next((a for a in x.db.find('studio_ads', studio_id=x.sid()) if not a.get('video_id')), None)
    if not ad:
        ad = x.db.insert('studio_ads', {'studio_id': x.sid(), 'video_id': ''})
    ad['content'] = x.s('content')
    return ok(msg='保存成功')


def culture_items(x, parent):
    return [{'id': c['video_cat_id'], 'type': 'culture', 'name': c['video_cat_name'], 'icon': c.get('img', ''),
             'img': c.get('img', ''), 'video_cat_id': c['video_cat_id'], 'video_cat_name': c['video_cat_name']}
            for c in x.db.find('culture_cats', parent_id=parent)]


@route('Diy', 'set')
def diy_set(x):
    cat = x.s('cat_id') or '5'
    conf = x.db.diy.get(cat, {})
    data = {'moduleList': list(conf.get('moduleList', [])), 'list': list(conf.get('list', []))}
    if cat == '3' and not data['list']:
        data['list'] = culture_items(x, '3')
    return ok(data, '获取成功')


reg('HotSearch', 'getHotSearch', lister('hot_searches', filters=('type',), order=lambda r: -int(r.get('num') or 0)))


@route('Message', 'online', obj=False)
def feedback(x):
    me = x.me()
    if not x.s('content'):
        raise ApiError(1, '请输入反馈内容')
    x.db.insert('feedback', {'user_id': me['uid'], 'linkman': x.s('linkman'), 'phone': x.s('phone'),
                             'content': x.s('content'), 'create_time': now()})
    return ok(msg='提交成功，感谢您的反馈')


reg('Question', 'getList', lister('questions', filters=('video_id',)))


# learning resources: Data / Teach / MixData ---------------------------------------------------
def resource_lister(table, cats, search_type):
    def where(x, r):
        if x.s('cat_id') and r.get('cat_id') not in desc_ids(x, cats, x.s('cat_id')):
            return False
        if x.s('area') and r.get('area') and r['area'] != x.s('area'):
            return False
        return not x.s('title') or x.s('title') in r.get('title', '') or x.s('title') in r.get('mark', '')

    inner = lister(table, where=where, order=top_first, view=lambda x, r: {k: v for k, v in r.items() if k != 'imglist'})

    def h(x):
        bump(x, search_type, x.s('title'))
        return inner(x)
    return h


def resource_msg(table):
    def h(x):
        r = x.db.get(table, x.s('id'))
        if not r:
            raise ApiError(1, '资源不存在')
        r['clicknum'] = str(int(r.get('clicknum') or 0) + 1)
        return ok({'dataMsg': dict(r, imglist=list(r.get('imglist') or []))}, '获取成功')
    return h


def search_img(table, key, search_type):
    """Images of the resources whose tags (mark) or title hold the keyword, one item per image."""
    def h(x):
        k = x.s('mark')
        bump(x, search_type, k)
        out = []
        for r in x.db.rows(table):
            if k and k not in r.get('mark', '') and k not in r.get('title', ''):
                continue
            for i, img in enumerate(r.get('imglist') or []):
                out.append({'id': '%s%02d' % (r['id'], i), 'data_id': '', 'teach_id': '', 'mix_data_id': '', key: r['id'],
                            'img': img, 'tmp_img': img, 'mark': r.get('mark', ''), 'title': r.get('title', '')})
        return ok({'list': x.page(out)}, '获取成功')
    return h


reg('Data', 'getDataList', resource_lister('data', 'data_cats', '2'))
reg('Data', 'getDataMsg', resource_msg('data'))
reg('Data', 'searchImg', search_img('data', 'data_id', '2'))
reg('Teach', 'getTeachList', resource_lister('teach', 'teach_cats', '3'))
reg('Teach', 'getTeachMsg', resource_msg('teach'))
reg('Teach', 'searchImg', search_img('teach', 'teach_id', '3'))
reg('MixData', 'getMixDataList', resource_lister('mix_data', 'mix_data_cats', '4'))
reg('MixData', 'searchImg', search_img('mix_data', 'mix_data_id', '4'))
reg('DataCat', 'getAllCatList', lambda x: ok({'list': tree(x, 'data_cats', 'cat_name')}, '获取成功'))
reg('DataCat', 'getDataCatList', lambda x: ok({'list': [{'cat_id': r['cat_id'], 'cat_name': r['cat_name']}
                                                        for r in x.db.find('data_cats', parent_id='0')]}, '获取成功'))
reg('MixDataCat', 'getMixDataCatList', lambda x: ok({'list': [{'cat_id': r['cat_id'], 'cat_name': r['cat_name']}
                                                              for r in x.db.rows('mix_data_cats')]}, '获取成功'))


@route('TeachCat', 'getTeachCatList')
def teach_cats(x):
    rows = [{'cat_id': r['cat_id'], 'cat_name': r['cat_name']} for r in x.db.find('teach_cats', parent_id=x.s('cat_id') or '3')]
    return ok({'sublist': rows, 'list': rows}, '获取成功')


@route('PointOrder', 'order', obj=False)
def point_order(x):
    me = x.me()
    goods = x.db.get('data', x.s('goods_id'))
    if not goods:
        raise ApiError(1, '资源不存在')
    if not x.s('num').isdigit() or int(x.s('num')) < 1:
        raise ApiError(1, '请输入正确的数量')
    cost = int(goods.get('point') or 0) * int(x.s('num'))
    if int(me.get('point') or 0) < cost:
        raise ApiError(1, '积分不足')
    x.db.insert('point_orders', {'user_id': me['uid'], 'goods_id': goods['id'], 'num': x.s('num'), 'point': str(cost),
                                 'create_time': now()})
    ledger(x, me, -cost, 'order', '兑换资源：' + goods.get('title', ''))
    return ok(msg='兑换成功')


# videos ----------------------------------------------------------------------------------------
STATUS_ZH = {'1': '已通过', '2': '审核中', '3': '未通过'}


def video_view(x, v):
    u = x.db.get('users', v.get('user_id')) or {}
    return dict(v, file=x.url(v.get('file')), mob_img=list(v.get('mob_img') or []), nickname=u.get('nickname', ''),
                avatar=u.get('avatar', ''), authorImg=u.get('avatar', ''), status_zh=STATUS_ZH.get(v.get('status'), ''),
                collect_num=str(len(x.db.find('video_collects', video_id=v['video_id']))))


def public_video(x, v):
    if v.get('status', '1') != '1' or v.get('is_show', 'Y') != 'Y':
        return False
    if x.s('video_cat_id') and v.get('video_cat_id') not in desc_ids(x, 'video_cats', x.s('video_cat_id')):
        return False
    if x.s('area') and v.get('area') and v['area'] != x.s('area'):
        return False
    return not x.s('video_name') or x.s('video_name') in v.get('video_name', '')


_video_list = lister('videos', filters=('is_free',), where=public_video, view=video_view, order=top_first)


@route('Video', 'getVideoList')
def video_list(x):
    bump(x, '1', x.s('video_name'))
    return _video_list(x)


@route('Video', 'getVideoMsg')
def video_msg(x):
    v = x.db.get('videos', x.s('video_id'))
    if not v:
        raise ApiError(1, '视频不存在')
    c = x.db.config
    return ok({'msg': dict(video_view(x, v), alert_time_interval=c.get('alert_time_interval', '5'),
                           alert_time_interval_vip=c.get('alert_time_interval_vip', '30'),
                           clicknum_time_interval=c.get('clicknum_time_interval', '1'))}, '获取成功')


@route('Video', 'getVideoListByUser')
def video_list_by_user(x):
    me = x.me()
    # the app's tabs send 1 pending, 2 passed, 3 rejected; the store keeps 1 for a passed video
    want = {'1': '2', '2': '1', '3': '3'}.get(x.s('status'))
    rows = [v for v in x.db.find('videos', user_id=me['uid']) if not want or v.get('status') == want]
    return ok({'list': [video_view(x, v) for v in x.page(sorted(rows, key=newest, reverse=True))]}, '获取成功')


@route('Video', 'add', obj=False, raw=True)
def video_add(x):
    me = x.me()
    if not x.s('video_name'):
        raise ApiError(1, '请输入视频标题')
    if not x.db.get('video_cats', x.s('video_cat_id')):
        raise ApiError(1, '分类不存在')
    file = x.save_files('file')
    if not file:
        raise ApiError(1, '请选择视频')
    x.db.insert('videos', {'user_id': me['uid'], 'author': x.s('author') or me.get('truename', ''), 'file': file[0],
                           'img': (x.save_files('img') or [''])[0], 'mob_text': x.s('mob_text'),
                           'mob_img': x.save_files('mob_img'), 'mob_img_html': '', 'clicknum': 0, 'pubtime': now(),
                           'is_free': 'N', 'is_show': 'Y', 'is_top': 'N', 'sort': 0, 'status': '2', 'is_check': '0',
                           'check_reason': '', 'area': '', 'video_cat_id': int(x.s('video_cat_id')),
                           'video_name': x.s('video_name')})
    return ok(msg='上传成功，请等待审核')


@route('Video', 'updateClick', obj=False, raw=True)
def video_click(x):
    v = x.db.get('videos', x.s('video_id'))
    if not v:
        raise ApiError(1, '视频不存在', 404)
    v['clicknum'] = str(int(v.get('clicknum') or 0) + max(1, x.int('num', 1)))
    return ok(msg='ok')


reg('VideoCat', 'getAllCatList', lambda x: ok({'list': tree(x, 'video_cats', 'video_cat_name')}, '获取成功'))
reg('VideoCatCulture', 'getCatList', lambda x: ok({'list': culture_items(x, x.s('cat_id') or '3')}, '获取成功'))


@route('VideoCatCulture', 'getSubCatList')
def culture_sub_cats(x):
    rows = [{'video_cat_id': c['video_cat_id'], 'video_cat_name': c['video_cat_name'], 'img': c.get('img', '')}
            for c in x.db.find('culture_cats', parent_id=x.s('cat_id'))]
    return ok({'sublist': rows, 'list': rows}, '获取成功')


def culture_view(x, v):
    return dict(v, id=v['video_id'], title=v.get('video_name', ''), file=x.url(v.get('file')))


reg('VideoCulture', 'getList', lister('culture_videos', where=lambda x, v: not x.s('cat_id') or v.get('cat_id') in
                                      desc_ids(x, 'culture_cats', x.s('cat_id')), view=culture_view, order=top_first))


@route('VideoCulture', 'getMsg')
def culture_msg(x):
    v = x.db.get('culture_videos', x.s('video_id'))
    if not v:
        raise ApiError(1, '视频不存在')
    m = culture_view(x, v)
    return ok({'msg': m, 'ArticleMsg': m}, '获取成功')


def video_collect_view(x, c):
    v = x.db.get('videos', c['video_id'])
    return dict(video_view(x, v), video_collect_id=c['video_collect_id'], is_public=c.get('is_public', 'N')) if v else None


def _video_collects(x, rows):
    if x.s('video_cat_id'):
        cats = desc_ids(x, 'video_cats', x.s('video_cat_id'))
        rows = [c for c in rows if (x.db.get('videos', c['video_id']) or {}).get('video_cat_id') in cats]
    rows = sorted(rows, key=lambda c: c.get('collect_time', ''), reverse=True)
    return ok({'list': [v for v in (video_collect_view(x, c) for c in x.page(rows)) if v]}, '获取成功')


reg('VideoCollect', 'getCollectList', lambda x: _video_collects(x, x.db.find('video_collects', user_id=x.me()['uid'])))
reg('VideoCollect', 'getCollectListByStudio', lambda x: _video_collects(x, [
    c for c in x.db.find('video_collects', is_public='Y')
    if (x.db.get('users', c['user_id']) or {}).get('studio_id') == x.me().get('studio_id')]))


def _video_exists(x):
    if not x.db.get('videos', x.s('video_id')):
        raise ApiError(1, '视频不存在')
    return {}


_vc_on = toggle('video_collects', {'video_id': 'video_id'}, 'on', extra=_video_exists)
reg('VideoCollect', 'collect', lambda x: _vc_on(x))
reg('VideoCollect', 'cancelCollect', toggle('video_collects', {'video_id': 'video_id'}, 'off'))
reg('VideoCollect', 'is_collect', toggle('video_collects', {'video_id': 'video_id'}, 'state'))
reg('VideoCollect', 'setVideoPublic', setter('video_collects', 'ids', {'is_public': 'Y'}), obj=False)
reg('VideoCollect', 'setVideoPrivate', setter('video_collects', 'ids', {'is_public': 'N'}), obj=False)


@route('VideoComment', 'comment')
def video_comment(x):
    me = x.me()
    if not x.db.get('videos', x.s('video_id')):
        raise ApiError(1, '视频不存在')
    if not x.s('content'):
        raise ApiError(1, '请输入评论内容')
    x.db.insert('video_comments', {'video_id': x.s('video_id'), 'user_id': me['uid'], 'content': x.s('content'),
                                   'comment_time': now()})
    return ok(msg='评论成功')


def comment_view(x, c):
    u = x.db.get('users', c.get('user_id')) or {}
    return dict(c, nickname=u.get('nickname', ''), avatar=u.get('avatar', ''))


reg('VideoComment', 'getVideoCommentListByPage', lister('video_comments', filters=('video_id',), view=comment_view,
                                                        order=lambda c: ''.join(chr(0x10FFFF - ord(ch)) for ch in c.get('comment_time', ''))))


@route('VideoRecord', 'uploadRecord', obj=False, raw=True)
def video_record(x):
    me = x.me()
    if not x.db.get('videos', x.s('video_id')):
        raise ApiError(1, '视频不存在', 404)
    r = x.db.one('video_records', user_id=me['uid'], video_id=x.s('video_id'))
    if not r:
        r = x.db.insert('video_records', {'user_id': me['uid'], 'video_id': x.s('video_id')})
    r.update(position=x.s('position') or '0', create_time=now())
    return ok(msg='ok')


@route('VideoRecord', 'getVideoRecordByUser')
def video_records(x):
    me = x.me()
    out = []
    for r in sorted(x.db.find('video_records', user_id=me['uid']), key=lambda r: r.get('create_time', ''), reverse=True):
        v = x.db.get('videos', r['video_id'])
        if v:
            out.append(dict(r, **{k: v.get(k, '') for k in ('video_name', 'author', 'img', 'pubtime', 'is_free')}))
    return ok({'list': x.page(out)}, '获取成功')


# teachers ---------------------------------------------------------------------------------------
def teacher_view(x, u):
    t = {k: u.get(k, '') for k in ('nickname', 'qq', 'weixin', 'signature', 'avatar', 'truename', 'height', 'weight',
                                     'sex', 'birthday', 'content', 'sort', 'city', 'province', 'county', 'detail_address',
                                     'studio_id')}
    return dict(t, user_id=u['uid'], teacher_id=u['uid'], teacher_name=u.get('truename') or u.get('nickname', ''),
                collect_num=str(len(x.db.find('teacher_collects', teacher_id=u['uid']))))


@route('Teacher', 'getTeacherList')
def teacher_list(x):
    k = x.s('teacher_name')
    bump(x, '5', k)
    rows = [u for u in x.db.rows('users') if yes(u, 'is_top_teacher')
            and (not k or k in u.get('truename', '') or k in u.get('nickname', ''))]
    return ok({'list': [teacher_view(x, u) for u in x.page(rows)]}, '获取成功')


@route('Teacher', 'getTeacherDetail')
def teacher_detail(x):
    u = x.db.get('users', x.s('teacher_id'))
    if not u:
        raise ApiError(1, '老师不存在')
    vids = [v for v in x.db.find('videos', user_id=u['uid']) if v.get('status', '1') == '1']
    return ok({'userMsg': dict(teacher_view(x, u), uid=u['uid']),
               'videolist': [video_view(x, v) for v in x.page(sorted(vids, key=top_first))]}, '获取成功')


@route('TeacherCollect', 'collect')
def teacher_collect(x):
    me = x.me()
    t = x.db.get('users', x.s('teacher_id'))
    if not t:
        raise ApiError(1, '老师不存在')
    # the app's one follow control sends this call every time, so a second call unfollows
    if x.db.find('teacher_collects', user_id=me['uid'], teacher_id=t['uid']):
        x.db.delete('teacher_collects', lambda c: c['user_id'] == me['uid'] and c['teacher_id'] == t['uid'])
        return ok(msg='已取消关注')
    x.db.insert('teacher_collects', {'user_id': me['uid'], 'teacher_id': t['uid'], 'collect_time': now()})
    return ok(msg='关注成功')


@route('TeacherCollect', 'getCollectList')
def teacher_collects(x):
    me = x.me()
    out = []
    for c in x.db.find('teacher_collects', user_id=me['uid']):
        u = x.db.get('users', c['teacher_id'])
        if u:
            out.append(dict(teacher_view(x, u), id=c['id'], collect_time=c.get('collect_time', '')))
    return ok({'list': x.page(out)}, '获取成功')


def top_teacher_view(x, t):
    u = x.db.get('users', t.get('user_id')) or {}
    return dict({k: u.get(k, '') for k in ('nickname', 'signature', 'truename', 'sex', 'qq', 'weixin')}, **t)


reg('StudioTopTeacher', 'getTeacherList', lister('studio_top_teachers', where=lambda x, t: t.get('studio_id') == x.sid(),
                                                 view=top_teacher_view, order=lambda t: int(t.get('sort') or 0)))
reg('StudioTopTeacher', 'getTeacherMsg', detail('studio_top_teachers', 'teacher_id', 'teacherMsg', col='teacher_id',
                                                view=top_teacher_view))
reg('StudioTopTeacher', 'getWorkList', lister('top_teacher_works', filters=('teacher_id',), per=10))


@route('StudioTopTeacher', 'uploadClick', obj=False, raw=True)
def top_teacher_click(x):
    w = x.db.get('top_teacher_works', x.s('id'))
    if not w:
        raise ApiError(1, '作品不存在', 404)
    w['clicknum'] = str(int(w.get('clicknum') or 0) + 1)
    return ok(msg='ok')


# collections ------------------------------------------------------------------------------------
SOURCES = {'1': 'data', '2': 'teach', '3': 'mix_data'}
SOURCE_CATS = {'1': 'data_cats', '2': 'teach_cats', '3': 'mix_data_cats'}


def img_collect_view(x, c):
    src = x.db.get(SOURCES.get(c.get('type'), 'data'), c.get('article_id')) or {}
    return dict(c, img=x.url(c.get('img') or src.get('tmp_img', '')), cover=x.url(src.get('tmp_img', c.get('img'))),
                article_title=src.get('title', ''), cat_id=src.get('cat_id', ''))


def _img_collects(x, rows):
    rows = [img_collect_view(x, c) for c in rows if not x.s('type') or c.get('type') == x.s('type')]
    rows = [c for c in rows if not x.s('cat_id') or str(c['cat_id']) in desc_ids(x, SOURCE_CATS.get(c.get('type'), 'data_cats'), x.s('cat_id'))]
    rows.sort(key=lambda c: c.get('collect_time', ''), reverse=True)
    return ok({'list': x.page(rows)}, '获取成功')


def studio_public(x, table):
    sid = x.me().get('studio_id')
    return [c for c in x.db.find(table, is_public='Y') if (x.db.get('users', c['user_id']) or {}).get('studio_id') == sid]


def _norm_img(x):
    x.params['img'] = rel(x, x.s('img'))
    return {}


def with_img(h):
    def w(x):
        _norm_img(x)
        return h(x)
    return w


reg('ImgCollect', 'getImgList', lambda x: _img_collects(x, x.db.find('img_collects', user_id=x.me()['uid'])))
reg('ImgCollect', 'getImgListByStudio', lambda x: _img_collects(x, studio_public(x, 'img_collects')))
reg('ImgCollect', 'collect', with_img(toggle('img_collects', {'img': 'img'}, 'on',
                                             extra=lambda x: {'type': x.s('type') or '1', 'article_id': x.s('article_id')})),
    obj=False)
reg('ImgCollect', 'cancel', with_img(toggle('img_collects', {'img': 'img'}, 'off')), obj=False)
reg('ImgCollect', 'is_collect', with_img(toggle('img_collects', {'img': 'img'}, 'state')))
reg('ImgCollect', 'batchCancel', deleter('img_collects', 'all_id', owner='user_id'), obj=False)
reg('ImgCollect', 'setImgPublic', setter('img_collects', 'ids', {'is_public': 'Y'}), obj=False)
reg('ImgCollect', 'setImgPrivate', setter('img_collects', 'ids', {'is_public': 'N'}), obj=False)


# A collected resource (BookCollect: type 1 book, 2 courseware) is a row of img_collects with no img, so that the
# collection screens' ImgCollect calls (setImgPublic/Private, batchCancel, getImgListByStudio) reach it by its id.
def book_toggle(mode):
    h = toggle('img_collects', {'type': 'type', 'article_id': 'article_id', 'img': 'img'}, mode)

    def w(x):
        x.params['img'] = ''
        return h(x)
    return w


reg('BookCollect', 'getList', lambda x: _img_collects(x, x.db.find('img_collects', user_id=x.me()['uid'], img='')))
reg('BookCollect', 'collect', book_toggle('on'), obj=False)
reg('BookCollect', 'cancel', book_toggle('off'), obj=False)
reg('BookCollect', 'is_collect', book_toggle('state'))

reg('WorkCollect', 'collect', with_img(toggle('work_collects', {'img': 'img'}, 'on')), obj=False)
reg('WorkCollect', 'cancel', with_img(toggle('work_collects', {'img': 'img'}, 'off')), obj=False)
reg('WorkCollect', 'is_collect', with_img(toggle('work_collects', {'img': 'img'}, 'state')))
reg('WorkCollect', 'getList', lambda x: ok({'list': [dict(c, img=x.url(c.get('img'))) for c in x.page(sorted(
    x.db.find('work_collects', user_id=x.me()['uid']), key=lambda c: c.get('collect_time', ''), reverse=True))]}, '获取成功'))


# studio videos ----------------------------------------------------------------------------------
def studio_video_view(x, v):
    return dict(v, video=x.url(v.get('video')), mob_img_arr=list(v.get('mob_img_arr') or []),
                mob_img=(v.get('mob_img_arr') or [''])[0])


def _studio_video_where(x, v):
    if v.get('studio_id') != x.sid():
        return False
    if x.s('class_id') and v.get('class_id') and x.s('class_id') not in csv(v['class_id']):
        return False
    return not x.s('cat_id') or v.get('cat_id') in desc_ids(x, 'studio_video_cats', x.s('cat_id'))


reg('StudioVideo', 'getVideoList', lister('studio_videos', where=_studio_video_where, view=studio_video_view,
                                          order=lambda v: ''.join(chr(0x10FFFF - ord(c)) for c in newest(v))))
reg('StudioVideo', 'getVideoMsg', detail('studio_videos', 'id', 'videoMsg', view=studio_video_view))


@route('StudioVideoCat', 'getAllCatList')
def studio_video_cats(x):
    sid = x.sid()
    return ok({'list': [n for n in tree(x, 'studio_video_cats', 'cat_name')
                        if (x.db.get('studio_video_cats', n['cat_id']) or {}).get('studio_id') == sid]}, '获取成功')


# works (folders and images) -------------------------------------------------------------------
def work_view(x, w):
    t = x.db.get('users', w.get('teacher_id')) or {}
    first = next((c['img'] for c in x.db.find('work_contents', work_id=w['work_id'])), '')
    return dict({k: v for k, v in w.items() if k != 'is_check'}, teacher_name=t.get('truename') or t.get('nickname', ''),
                img=first, num=str(len(x.db.find('work_contents', work_id=w['work_id']))))


WORK_FIELDS = ('class_id', 'name', 'pid', 'is_public', 'is_top', 'class_auth', 'is_public_new', 'sort', 'studio_session')


@route('StudioWork', 'addWork', obj=False)
def work_add(x):
    me = x.me()
    if not x.s('name'):
        raise ApiError(1, '请输入名称')
    row = {f: x.s(f) for f in WORK_FIELDS}
    row.update(pid=row['pid'] or '0', teacher_id=me['uid'], studio_id=me.get('studio_id', ''), create_time=now())
    x.db.insert('works', row)
    return ok(msg='添加成功')


reg('StudioWork', 'editWork', editor('works', 'work_id', WORK_FIELDS), obj=False)


@route('StudioWork', 'batchdel', obj=False)
def work_del(x):
    x.me()
    ids = set()
    for w in csv(x.s('work_allid')):
        ids |= desc_ids(x, 'works', w, parent='pid')
    if not x.db.delete('works', lambda r: r['work_id'] in ids):
        raise ApiError(1, '内容不存在')
    x.db.delete('work_contents', lambda r: r.get('work_id') in ids)
    return ok(msg='删除成功')


@route('StudioWork', 'moveAll', obj=False)
def work_move(x):
    x.me()
    for w in x.db.rows('works'):
        if w['work_id'] in csv(x.s('work_allid')):
            if x.has('pid'):
                w['pid'] = x.s('pid') or '0'
            if x.s('class_id'):
                w['class_id'] = x.s('class_id')
    return ok(msg='移动成功')


def _work_where(x, w):
    if x.s('pid'):
        return w.get('pid') == x.s('pid')
    cid = x.s('class_id')
    return w.get('pid', '0') in ('', '0') and (not cid or w.get('class_id') == cid or cid in csv(w.get('class_auth')))


reg('StudioWork', 'getWorkList', lister('works', where=_work_where, view=work_view, order=lambda w: (w.get('is_top') != '1', int(w.get('sort') or 0))))
reg('StudioWork', 'getWorkListByStudio', lister('works', where=lambda x, w: w.get('studio_id') == x.sid() and w.get('pid', '0') in ('', '0'),
                                                view=work_view, order=lambda w: int(w.get('sort') or 0)))
reg('StudioWork', 'getWorkMsg', detail('works', 'work_id', 'workMsg', view=work_view))


def _content_add(x, field):
    me = x.me()
    w = x.db.get('works', x.s('work_id'))
    if not w:
        raise ApiError(1, '文件夹不存在')
    paths = x.save_files(field) or [p for f in list(x.files) for p in x.save_files(f)]
    if not paths:
        raise ApiError(1, '请选择图片')
    for p in paths:
        x.db.insert('work_contents', {'work_id': w['work_id'], 'img': p, 'name': x.s('name'), 'title': x.s('name'),
                                      'mark': x.s('mark'), 'studio_session': x.s('studio_session') or w.get('studio_session', ''),
                                      'teacher_id': me['uid'], 'studio_id': w.get('studio_id', ''), 'is_top': '2',
                                      'create_time': now()})
    return ok(msg='上传成功')


reg('StudioWorkContent', 'add', lambda x: _content_add(x, 'img'), obj=False, raw=True)
reg('StudioWorkContent', 'addAll', lambda x: _content_add(x, 'img'), obj=False, raw=True)
reg('StudioWorkContent', 'batchdel', deleter('work_contents', 'allid'), obj=False)


def content_batch(fn):
    def h(x):
        x.me()
        hit = [c for c in x.db.rows('work_contents') if c['id'] in csv(x.s('all_id'))]
        if not hit:
            raise ApiError(1, '请选择图片')
        for c in hit:
            fn(x, c)
        return ok(msg='操作成功')
    return h


reg('StudioWorkContent', 'changeMark', content_batch(lambda x, c: c.update(mark=x.s('mark'))), obj=False)
reg('StudioWorkContent', 'changeParent', content_batch(lambda x, c: c.update(work_id=x.s('work_id'))), obj=False)
reg('StudioWorkContent', 'changeTop', content_batch(lambda x, c: c.update(is_top='2' if c.get('is_top') == '1' else '1')),
    obj=False)
reg('StudioWorkContent', 'getList', lister('work_contents', filters=('work_id', 'studio_session'), like={'mark': 'mark,name'},
                                           order=lambda c: (c.get('is_top') != '1', ''.join(chr(0x10FFFF - ord(ch)) for ch in c.get('create_time', '')))))
reg('StudioWorkContent', 'getMsg', detail('work_contents', 'id', 'content'))


# student portfolio (own image / video categories) -----------------------------------------------
for kind in ('Img', 'Video'):
    cats, items = 'data_%s_cats' % kind.lower(), 'data_%ss' % kind.lower()
    reg('StudioStudentData%sCat' % kind, 'add', adder(cats, ('cat_name',), extra=lambda x: {
        'student_id': x.me()['uid'], 'studio_id': x.sid(), 'create_time': now()}), obj=False)
    reg('StudioStudentData%sCat' % kind, 'edit', editor(cats, 'cat_id', ('cat_name',)), obj=False)
    reg('StudioStudentData%sCat' % kind, 'del', deleter(cats, 'cat_id', owner='student_id'), obj=False)
    reg('StudioStudentData%sCat' % kind, 'getCatList', lister(cats, filters=('student_id',)))

_data_item = lambda x, r: dict(r, video=x.url(r.get('video')))  # noqa: E731
reg('StudioStudentDataImg', 'getStudentImgList', lister('data_imgs', filters=('student_id', 'cat_id'), view=_data_item))
reg('StudioStudentDataImg', 'batchdel', deleter('data_imgs', 'all_id', owner='student_id'), obj=False)
reg('StudioStudentDataVideo', 'getStudentVideoList', lister('data_videos', filters=('student_id', 'cat_id'), view=_data_item))
reg('StudioStudentDataVideo', 'del', deleter('data_videos', 'id', owner='student_id'), obj=False)


@route('StudioStudentDataVideo', 'add', obj=False, raw=True)
def data_video_add(x):
    me = x.me()
    cat = x.db.get('data_video_cats', x.s('cat_id'))
    if not cat:
        raise ApiError(1, '分类不存在')
    video = x.save_files('video')
    if not video:
        raise ApiError(1, '请选择视频')
    x.db.insert('data_videos', {'cat_id': cat['cat_id'], 'student_id': me['uid'], 'studio_id': me.get('studio_id', ''),
                                'title': x.s('title'), 'img': (x.save_files('img') or [''])[0], 'video': video[0],
                                'create_time': now()})
    return ok(msg='上传成功')


# homework images and teacher comments -----------------------------------------------------------
@route('StudioStudentImg', 'getStudentImgList')
def student_imgs(x):
    rows = [r for r in x.db.find('student_imgs', user_id=x.s('user_id'))
            if (not x.s('teacher_id') or r.get('teacher_id') == x.s('teacher_id'))
            and (not x.s('date') or r.get('date') == x.s('date'))]
    dates = sorted({r['date'] for r in rows}, reverse=True)
    out = [{'date': d, 'imglist': [dict(r, student_id=r['user_id'], comment_num=str(len(x.db.find('img_comments', img_id=r['id']))))
                                   for r in rows if r['date'] == d]} for d in dates]
    return ok({'list': x.page(out)}, '获取成功')


reg('StudioStudentImg', 'del', deleter('student_imgs', 'id'), obj=False)


def img_comment_view(x, c):
    t = x.db.get('users', c.get('teacher_id')) or {}
    return dict(c, comment_img=list(c.get('comment_img') or []), teacher_truename=t.get('truename', ''),
                teacher_nickname=t.get('nickname', ''), teacher_phone=t.get('phone', ''),
                comment_voice=x.url(c.get('comment_voice')))


reg('StudioStudentImgComment', 'getCommentList', lister('img_comments', filters=('img_id', 'student_id'), view=img_comment_view,
                                                       order=lambda c: c.get('comment_time', '')))
reg('StudioStudentImgComment', 'del', deleter('img_comments', 'id'), obj=False, raw=True)


@route('StudioStudentImgComment', 'comment', obj=False, raw=True)
def img_comment(x):
    me = x.me()
    img = x.db.get('student_imgs', x.s('img_id'))
    if not img:
        raise ApiError(1, '作业不存在')
    pics, voice = x.save_files('img'), x.save_files('voice')
    if not (x.s('comment_text') or pics or voice):
        raise ApiError(1, '请输入点评内容')
    x.db.insert('img_comments', {'img_id': img['id'], 'student_id': x.s('student_id') or img['user_id'],
                                 'teacher_id': me['uid'], 'comment_text': x.s('comment_text'), 'comment_img': pics,
                                 'comment_voice': (voice or [''])[0], 'comment_time': now(), 'is_read': 'N'})
    img['is_read'] = 'Y'
    return ok(msg='点评成功')


@route('StudioStudentImgComment', 'read', obj=False, raw=True)
def img_comment_read(x):
    img = x.db.get('student_imgs', x.s('id'))
    if not img:
        raise ApiError(1, '作业不存在', 404)
    for c in x.db.find('img_comments', img_id=img['id']):
        c['is_read'] = 'Y'
    img['is_read2'] = 'Y'
    return ok(msg='ok')


# school news -----------------------------------------------------------------------------------
reg('StudioArticle', 'getArticleList', lister('articles', filters=('cat_id',), view=article_view, order=top_first,
                                              where=lambda x, r: r.get('studio_id') == x.sid()))


@route('StudioArticle', 'delMobImg', obj=False)
def article_del_img(x):
    x.me()
    a = x.db.get('articles', x.s('article_id'))
    img = rel(x, x.s('img'))
    if not a or img not in (a.get('imglist') or []):
        raise ApiError(1, '图片不存在')
    a['imglist'].remove(img)
    return ok(msg='删除成功')


reg('StudioArticle', 'getArticleMsg', detail('articles', 'article_id', 'ArticleMsg', view=article_view, click=True))


def _studio_article(x):
    a = x.db.get('articles', x.s('article_id'))
    if not a or str(a.get('studio_id')) != x.sid():
        raise ApiError(1, '资讯不存在')
    return a


def _article_fields(x, a):
    """title, cat_id and mob_text as sent; new pictures img[i] go after the kept ones."""
    if not x.s('title'):
        raise ApiError(1, '请输入标题')
    a.update(title=x.s('title'), cat_id=x.s('cat_id') or a.get('cat_id', ''), mob_text=x.s('mob_text'),
             content='<p>%s</p>' % x.s('mob_text'))
    a['imglist'] = list(a.get('imglist') or []) + x.save_files('img')
    a['img'] = (a['imglist'] or [''])[0]


@route('StudioArticle', 'add', obj=False)
def article_add(x):
    x.me()
    studio = x.db.get('studios', x.sid()) or {}
    a = {'studio_id': x.sid(), 'is_top': 'N', 'is_show': 'Y', 'sort': '0', 'clicknum': '0',
         'author': studio.get('studio_name', ''), 'pubtime': now()}
    _article_fields(x, a)
    x.db.insert('articles', a)
    return ok(msg='发布成功')


@route('StudioArticle', 'edit', obj=False)
def article_edit(x):
    x.me()
    _article_fields(x, _studio_article(x))
    return ok(msg='修改成功')


@route('StudioArticle', 'del', obj=False)
def article_del(x):
    x.me()
    a = _studio_article(x)
    x.db.delete('articles', lambda r: r is a)
    return ok(msg='删除成功')


# live rooms --------------------------------------------------------------------------------------
def rtmp(x, path):
    return 'rtmp://%s%s' % (urlsplit(x.base).hostname, path) if (path or '').startswith('/') else path


def live_view(x, r):
    """Stored stream addresses are paths on this server: http(s) ones get its base, rtmp ones its host."""
    u = x.db.get('users', r.get('user_id')) or {}
    cat = x.db.get('studio_live_cats', r.get('cat_id')) or {}
    out = dict(r, url=x.url(r.get('url')), nickname=u.get('nickname', ''), avatar=x.url(u.get('avatar')),
               cat_name=cat.get('cat_name', ''))
    out.update({k: x.url(r[k]) for k in ('wy_http_pull_url', 'wy_hls_pull_url') if r.get(k)})
    out.update({k: rtmp(x, r[k]) for k in ('wy_pushurl', 'wy_rtmp_pull_url') if r.get(k)})
    return out


def _live_where(x, r):
    if r.get('studio_id') != x.sid():
        return False
    if x.s('class_id') and r.get('class_id') and x.s('class_id') not in csv(r['class_id']):
        return False
    return True


reg('StudioLive', 'getLiveRoomList', lister('studio_lives', filters=('user_id', 'cat_id'), where=_live_where, view=live_view,
                                            order=lambda r: -int(r['live_id'])))
reg('StudioLiveCat', 'getList', lister('studio_live_cats', where=lambda x, r: r.get('studio_id') == x.sid()))
reg('StudioLiveCat', 'add', adder('studio_live_cats', ('cat_name',), extra=lambda x: {'studio_id': x.sid()}), obj=False)
reg('StudioLiveCat', 'edit', editor('studio_live_cats', 'cat_id', ('cat_name',)), obj=False)
reg('StudioLiveCat', 'del', deleter('studio_live_cats', 'cat_id'), obj=False)
# a studio's live notices are its articles of category 22, so their id opens them as articles
reg('StudioLiveNotice', 'getNoticeList', lister('articles', view=article_view, order=top_first,
                                                where=lambda x, r: r.get('cat_id') == '22' and r.get('studio_id') == x.sid()))
reg('StudioLive', 'del', deleter('studio_lives', 'live_id'), obj=False)
reg('Live', 'getLiveRoomList', lister('live_rooms', view=lambda x, r: dict(r, url=x.url(r.get('url')))))


@route('StudioLive', 'add')
def live_add(x):
    me = x.me()
    if not x.s('name'):
        raise ApiError(1, '请输入直播间名称')
    type_ = x.s('type') or '1'
    if type_ == '1' and not x.s('url'):
        raise ApiError(1, '请输入直播地址')
    row = x.db.insert('studio_lives', {'studio_id': x.sid(), 'user_id': me['uid'], 'name': x.s('name'), 'type': type_,
                                       'class_id': x.s('class_id'), 'cat_id': x.s('cat_id'), 'url': x.s('url'), 'desc': x.s('desc'),
                                       'img': (x.save_files('img') or ['/img/live_cover.png'])[0], 'create_time': now()})
    row['hx_group_id'] = 'hx-live-' + row['live_id']
    if type_ == '2':
        cid = secrets.token_hex(8)
        row.update(wy_cid=cid, wy_name=row['name'], wy_ctime=now(), wy_pushurl='/live/' + cid,
                   wy_rtmp_pull_url='/live/' + cid, wy_http_pull_url='/live/%s.flv' % cid,
                   wy_hls_pull_url='/live/%s/playlist.m3u8' % cid, url='/live/%s/playlist.m3u8' % cid)
    v = live_view(x, row)
    return ok({k: v.get(k, '') for k in ('live_id', 'wy_cid', 'img', 'wy_name', 'wy_hls_pull_url', 'wy_pushurl',
                                         'wy_http_pull_url', 'wy_rtmp_pull_url', 'hx_group_id', 'url')}, '创建成功')


# sign-in, tasks, wallet ----------------------------------------------------------------------------
@route('UserSign', 'singin', obj=False)
def sign_in(x):
    me = x.me()
    if any(r.get('action') == 'sign' and r.get('sign_date') == day() for r in x.db.find('sign_records', user_id=me['uid'])):
        raise ApiError(118, '今日已签到')
    pt = int(x.db.config.get('sign_point', '5'))
    ledger(x, me, pt, 'sign', '每日签到')
    return ok(msg='签到成功，积分+%d' % pt)


reg('UserSign', 'getSignRecord', lambda x: ok({'list': x.page(sorted(
    x.db.find('sign_records', user_id=x.me()['uid']), key=lambda r: r.get('create_time', ''), reverse=True))}, '获取成功'))


def task_done(x, u, t):
    if t == '1':
        return all(u.get(k) for k in ('truename', 'avatar', 'sex', 'signature'))
    if t == '2':
        return study_days(u) > 0
    if t == '3':
        return any(v.get('inviter_id') == u['uid'] for v in x.db.rows('users'))
    return any(r.get('action') == 'sign' and r.get('sign_date') == day() for r in x.db.find('sign_records', user_id=u['uid']))


def task_claimed(x, u, t):
    return any(c['type'] == t and (t != '4' or c['date'] == day()) for c in x.db.find('task_claims', user_id=u['uid']))


@route('Task', 'getTaskListByUser')
def tasks(x):
    me = x.me()
    defs = x.db.config.get('tasks', [])
    if x.s('type'):
        t = next((d for d in defs if d['type'] == x.s('type')), None)
        if not t:
            raise ApiError(1, '任务不存在')
        if task_claimed(x, me, t['type']):
            raise ApiError(1, '奖励已领取')
        if not task_done(x, me, t['type']):
            raise ApiError(1, '任务尚未完成')
        x.db.insert('task_claims', {'user_id': me['uid'], 'type': t['type'], 'date': day()})
        ledger(x, me, int(t['point']), 'task', '任务奖励：' + t['name'])
        return ok(msg='领取成功，积分+' + t['point'])
    return ok({'list': [{'type': d['type'], 'name': d['name'], 'point': d['point'],
                         'status': '1' if task_claimed(x, me, d['type']) else '2' if task_done(x, me, d['type']) else '3'}
                        for d in defs]}, '获取成功')


@route('UserBalance', 'getBalanceRecord')
def balance(x):
    me = x.me()
    rows = sorted(x.db.find('balance_records', user_id=me['uid']), key=lambda r: r.get('pay_time', ''), reverse=True)

    def income(pred):
        return '%.2f' % sum(float(r.get('money') or 0) for r in rows if r.get('action_sign') == '+' and pred(r))
    return ok({'balance': me.get('balance', '0.00'), 'all_balance': income(lambda r: True),
               'today_balance': income(lambda r: r.get('pay_time', '')[:10] == day()),
               'yesterday_balance': income(lambda r: r.get('pay_time', '')[:10] == day(-1)),
               'studio_merber_num': str(sum(1 for u in x.db.rows('users') if me.get('studio_id') and u.get('studio_id') == me['studio_id'])),
               'list': x.page(rows)}, '获取成功')


@route('UserBalance', 'withdraw', obj=False)
def withdraw(x):
    me = x.me()
    try:
        money = float(x.s('money'))
    except ValueError:
        money = 0
    if not (x.s('bank') and x.s('card') and x.s('name')):
        raise ApiError(1, '请填写完整信息')
    if money <= 0:
        raise ApiError(1, '请输入正确的提现金额')
    if money > float(me.get('balance') or 0):
        raise ApiError(1, '余额不足')
    me['balance'] = '%.2f' % (float(me.get('balance') or 0) - money)
    t = now()
    x.db.insert('balance_records', {'user_id': me['uid'], 'order_num': 'W' + t[:10].replace('-', '') + secrets.token_hex(3),
                                    'create_time': t, 'pay_time': t, 'money': '%.2f' % money, 'all_money': me['balance'],
                                    'action': 'withdraw', 'action_zh': '提现（%s %s）' % (x.s('bank'), x.s('card')[-4:]),
                                    'action_sign': '-'})
    return ok(msg='提现申请已提交')
